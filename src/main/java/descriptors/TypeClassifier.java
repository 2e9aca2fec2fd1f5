package descriptors;

// What a type's constructor declares: a class or a type parameter.
public interface TypeClassifier {
}
