// Stand-in for Minecraft's DimensionDataStorage: keeps each SavedData in the data folder as NAME.dat.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) { this.dataFolder = dataFolder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            Path file = dataFolder.resolve(n + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            CompoundTag tag = new CompoundTag();
            try (Reader in = Files.newBufferedReader(file)) {
                tag.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Passes null registries and ignores the factory's DataFixTypes, whereas Minecraft's
            // storage passes the level's registries and upgrades old data with that type.
            return factory.deserializer().apply(tag, null);
        });
    }

    public void save() throws IOException {
        Files.createDirectories(dataFolder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (!entry.getValue().isDirty()) continue;
            try (Writer out = Files.newBufferedWriter(dataFolder.resolve(entry.getKey() + ".dat"))) {
                entry.getValue().save(new CompoundTag(), null).store(out, null);
            }
            entry.getValue().setDirty(false);
        }
    }
}
