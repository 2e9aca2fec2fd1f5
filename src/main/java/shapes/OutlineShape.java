package shapes;

// The shape that a layer clips to.
public class OutlineShape {
}
