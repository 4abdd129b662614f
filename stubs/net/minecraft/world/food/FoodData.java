// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

/**
 * Holds values only: nothing drains exhaustion or food over time, unlike Minecraft's FoodData.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5f;
    private float exhaustionLevel = 0f;

    public int getFoodLevel() { return foodLevel; }

    public float getSaturationLevel() { return saturationLevel; }

    public float getExhaustionLevel() { return exhaustionLevel; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public void setSaturation(float saturationLevel) { this.saturationLevel = saturationLevel; }

    public void setExhaustion(float exhaustionLevel) { this.exhaustionLevel = exhaustionLevel; }
}
