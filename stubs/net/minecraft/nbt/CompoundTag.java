// Stand-in for Minecraft's CompoundTag, kept on disk as plain text in place of NBT.
package net.minecraft.nbt;

import java.util.Properties;

public class CompoundTag extends Properties {
    public void putBoolean(String key, boolean value) { setProperty(key, "" + value); }

    public void putInt(String key, int value) { setProperty(key, "" + value); }

    public void putFloat(String key, float value) { setProperty(key, "" + value); }

    public boolean getBoolean(String key) { return Boolean.parseBoolean(getProperty(key)); }

    /**
     * A stored float throws here; Minecraft's CompoundTag converts numeric tags.
     */
    public int getInt(String key) { return Integer.parseInt(getProperty(key, "0")); }

    public float getFloat(String key) { return Float.parseFloat(getProperty(key, "0")); }
}
