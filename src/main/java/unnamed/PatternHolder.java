/*
 * Wraps a compiled java.util.regex Pattern and offers Kotlin-Regex-style queries: first match, a
 * sequence of all matches, whole-input match, contains and replace-all. The pattern is compiled
 * once at construction, and each query creates its own Matcher, so one holder can serve many
 * calls.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternHolder implements Serializable {
    public final Pattern pattern;

    public PatternHolder(String regex) {
        // A null regex fails here, and invalid syntax throws PatternSyntaxException from compile.
        regex.getClass();
        Pattern compiled = Pattern.compile(regex);
        compiled.getClass();
        this.pattern = compiled;
    }

    public static MatcherWrapper find(PatternHolder patternHolder, String input) {
        Matcher matcher = patternHolder.pattern.matcher(input);
        matcher.getClass();
        // The search starts at index 0 of input.
        return SharedHelpers.findMatch(matcher, 0, input);
    }

    public static PatternSpec findAll(PatternHolder patternHolder, String input) {
        patternHolder.getClass();
        input.getClass();
        if (input.length() < 0) {
            throw new IndexOutOfBoundsException(ViewUtil.appendIntAndStrings(0, "Start index out of bounds: ", ", input length: ").append(input.length()).toString());
        }
        // No matching happens here; the holder and the input go into a GuardTask, which a kind-1
        // PatternSpec wraps.
        GuardTask guardTask = new GuardTask(patternHolder, 21, input);
        DefaultHolder defaultHolder = DefaultHolder.INSTANCE;
        return new PatternSpec(guardTask);
    }

    public final MatcherWrapper matchEntire(String input) {
        input.getClass();
        Matcher matcher = this.pattern.matcher(input);
        matcher.getClass();
        // Returns null unless the whole input matches; a match on only part of it is not enough.
        if (!matcher.matches()) {
            return null;
        }
        return new MatcherWrapper(matcher, input);
    }

    public final boolean matches(CharSequence input) {
        input.getClass();
        return this.pattern.matcher(input).matches();
    }

    /** True when the pattern matches somewhere in input. */
    public final boolean containsMatchIn(CharSequence input) {
        input.getClass();
        return this.pattern.matcher(input).find();
    }

    public final String replace(CharSequence input, String replacement) {
        input.getClass();
        replacement.getClass();
        // replaceAll treats $ and backslash in replacement as group references and escapes, not as
        // literal text.
        String result = this.pattern.matcher(input).replaceAll(replacement);
        result.getClass();
        return result;
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }

    /**
     * flags are the standard java.util.regex.Pattern flag bits, such as CASE_INSENSITIVE.
     */
    public PatternHolder(String regex, int flags) {
        Pattern compiled = Pattern.compile(regex, flags);
        compiled.getClass();
        this.pattern = compiled;
    }
}
