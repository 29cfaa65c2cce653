/*
 * Builds a shader sized to the given width and height.
 */
package unnamed;

import android.graphics.Shader;

/* Provider for creating shaders */
public interface ShaderProvider {
  Shader createShader(float width, float height);
}
