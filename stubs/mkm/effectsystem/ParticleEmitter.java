// Stand-in for the particle effect library's emitter: a name and the width new particles spread over.
package mkm.effectsystem;

public class ParticleEmitter {
    private final String name;
    private final RangedNumericValue spawnWidth = new RangedNumericValue();

    public ParticleEmitter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public RangedNumericValue getSpawnWidth() {
        return spawnWidth;
    }
}
