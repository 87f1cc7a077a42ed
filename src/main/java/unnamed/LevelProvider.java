/*
 * Supplies an integer level through a single getLevel call.
 */
package unnamed;

public interface LevelProvider {
    int getLevel();
}
