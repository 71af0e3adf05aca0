// Stand-in for the game's entity: where it is and looks, how it moves, and whether it is still in
// the world.
package net.minecraft;

public class class_1297 {
    public final class_3218 world;
    public final String kind;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;

    public class_1297(String kind, class_3218 world) {
        this.kind = kind;
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_73189() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(method_73189());
    }

    public class_243 method_33571() {
        return new class_243(x, y + 1.62, z);
    }

    /** The look vector from yaw and pitch in degrees; pitch 90 looks straight down. */
    public class_243 method_5720() {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians),
                Math.cos(yawRadians) * Math.cos(pitchRadians));
    }

    public double method_5739(class_1297 other) {
        return Math.sqrt((x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z));
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }

    public void method_5859(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5859(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    /** No gravity is simulated here, so the flag changes nothing. */
    public void method_5875(boolean noGravity) {
    }

    /** One tick: the entity moves by its velocity. */
    void tick() {
        method_5859(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
    }

    @Override
    public String toString() {
        return kind + " at " + method_73189() + " moving " + velocity;
    }
}
