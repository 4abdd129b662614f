/*
 * Keeps one server-wide set of shared health and hunger values in the overworld's saved-data
 * storage under one file name, so every call to get returns the same stored instance. load
 * rebuilds it from an NBT tag and save writes the same five keys back. Callers change the public
 * fields directly and then mark the data dirty so it is written out.
 */
package com.JALVIVAN;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class SharedVitalsSavedData extends SavedData {

    private static final String FILE_NAME = "shared_vitals";

    /**
     * The first entry builds a default instance when no stored file exists; the second reads an
     * existing one.
     */
    private static final Factory<SharedVitalsSavedData> FACTORY =
            new Factory<>(
                    SharedVitalsSavedData::new,
                    SharedVitalsSavedData::load,
                    DataFixTypes.LEVEL
            );

    /**
     * Stays false until a player's values are first copied in, so the defaults below only hold
     * before that.
     */
    public boolean initialized = false;

    // Vitals
    public float sharedHealth = 20f;

    // Hunger
    public int sharedFood = 20;
    public float sharedSaturation = 5f;
    public float sharedExhaustion = 0f;

    public static SharedVitalsSavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(FACTORY, FILE_NAME);
    }

    public static SharedVitalsSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        SharedVitalsSavedData d = new SharedVitalsSavedData();
        // A missing key reads as false or zero, so a tag without "init" loads as uninitialized.
        d.initialized = tag.getBoolean("init");
        d.sharedHealth = tag.getFloat("health");

        d.sharedFood = tag.getInt("food");
        d.sharedSaturation = tag.getFloat("sat");
        d.sharedExhaustion = tag.getFloat("exh");

        return d;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("init", initialized);
        tag.putFloat("health", sharedHealth);

        tag.putInt("food", sharedFood);
        tag.putFloat("sat", sharedSaturation);
        tag.putFloat("exh", sharedExhaustion);
        return tag;
    }
}
