/*
 * Contract for any type that can be given a ShapeAppearanceModel to apply.
 */
package app.shape;

import androidx.annotation.NonNull;

public interface ShapeAppearanceAware {
  void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel);
}
