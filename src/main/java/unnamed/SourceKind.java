package unnamed;

/**
 * Where an app is published when it is not installed from a store: GITHUB, a project's releases
 * page.
 */
public enum SourceKind {
    GITHUB
}
