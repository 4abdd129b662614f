// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.food.FoodData;

public class Player {
    private float health = 20f;
    private float maxHealth = 20f;
    private final FoodData foodData = new FoodData();

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0f, Math.min(maxHealth, health)); }

    public float getMaxHealth() { return maxHealth; }

    /**
     * Minecraft's Player lacks this setter; max health is an attribute.
     */
    public void setMaxHealth(float maxHealth) { this.maxHealth = maxHealth; }

    public FoodData getFoodData() { return foodData; }
}
