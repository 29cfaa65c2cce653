// Stand-in for a Compose node that may hold a scale source.
package unnamed;

public final class ScaleHolder {
    public final ScaleSource scaleSource;

    public ScaleHolder(ScaleSource scaleSource) {
        this.scaleSource = scaleSource;
    }
}
