// Stand-in for Minecraft 1.21's Entity: a position and the entity it rides.
package net.minecraft.world.entity;

public class Entity {
    private double x, y, z;
    private Entity vehicle;

    /** Host side: places the entity. */
    public Entity setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /** Host side: mounts the entity on another. */
    public void startRiding(Entity vehicle) { this.vehicle = vehicle; }

    public double getY() { return y; }
    public Entity getVehicle() { return vehicle; }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
