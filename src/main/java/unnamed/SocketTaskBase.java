package unnamed;

/**
 * A task kept in the socket timeout queue. execute runs when its deadline passes; by default
 * there is nothing to do.
 */
public abstract class SocketTaskBase {
    public void execute() {
    }
}
