package unnamed;

/**
 * A classifier (a class or type parameter) as Kotlin reflection sees it.
 */
public interface ClassifierInfo extends kotlin.reflect.KClassifier {
}
