// Stand-in for Minecraft 1.21's Particle: a position, an age and a removed flag.
package net.minecraft.client.particle;

public class Particle {
    protected double x;
    protected double y;
    protected double z;
    private int age;
    private boolean removed;

    public Particle(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void tick() { age++; }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }

    /** Host side: how many times it ticked. */
    public int getAge() { return age; }
}
