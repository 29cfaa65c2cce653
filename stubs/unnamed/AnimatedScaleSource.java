// Stand-in for a Compose animated scale: its current animated value.
package unnamed;

public final class AnimatedScaleSource extends ScaleSource {
    public final Float animation;

    public AnimatedScaleSource(Float animation) {
        this.animation = animation;
    }
}
