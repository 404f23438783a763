/*
 * Singleton function reference to BufferedChannelKt.createSegment, used as a two-argument
 * function. invoke unboxes the first argument as a long id and builds a new ChannelSegment after
 * the given previous segment.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentReference extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentReference CREATE_SEGMENT = new CreateSegmentReference(2, BufferedChannelKt.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override
    public final Object invoke(Object l, Object segment) {
        long jLongValue = ((Number) l).longValue();
        ChannelSegment prev = (ChannelSegment) segment;
        ChannelSegment nullSegment = BufferedChannelKt.NULL_SEGMENT;
        // The new segment takes the previous segment's channel; requireNonNull throws
        // NullPointerException when that channel is null.
        return new ChannelSegment(jLongValue, prev, Objects.requireNonNull(prev._channel), 0);
    }

    public CreateSegmentReference(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
