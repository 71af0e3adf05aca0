// Stand-in for Fabric API's ServerLivingEntityEvents: the first ALLOW_DEATH listener that answers
// false cancels the death and the rest are not called.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public class ServerLivingEntityEvents {
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(listeners -> (entity, damageSource, amount) ->
            listeners.stream().allMatch(listener -> listener.allowDeath(entity, damageSource, amount)));

    public interface AllowDeath {
        boolean allowDeath(class_1309 entity, class_1282 damageSource, float amount);
    }
}
