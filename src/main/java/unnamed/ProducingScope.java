package unnamed;

/**
 * The producer scope as kept in a suspended frame of a producing coroutine; the same contract as
 * ProducerScope.
 */
public interface ProducingScope extends ProducerScope {
}
