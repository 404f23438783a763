/*
 * Function object whose mode picks one conversion: a method's signature text, a cleaned text line,
 * a matched group, the text of a CharSequence, a constant TRUE or Unit, a label for an audio
 * recording source, a WarningChange's text or a Flag's title. The second constructor ignores its
 * argument and always selects mode 5.
 */
package unnamed;

import kotlin.Unit;
import android.media.AudioRecordingConfiguration;

import com.fennerex.offline.service.VoiceAccessibilityService;
import com.fennerex.offline.vehicle.VehicleTesterService;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class ValueFormatter2 implements ValueFunction {
    public ValueFormatter2(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0:
                Method method = (Method) input;
                Map dids = VehicleTesterService.deviceIds;
                String name = method.getName();
                Class<?>[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                // Builds name(params): ReturnType, with the parameter types joined by commas
                // through ValueFormatter(25) and the return type given by its simple name, e.g.
                // int.
                return name + '(' + ArrayUtil.joinToString(parameterTypes, ",", new ValueFormatter(25), 30) + "): " + method.getReturnType().getSimpleName();
            case 1:
                String line = (String) input;
                line.getClass();
                // cut at the first quote, then blank out hex address prefixes
                int quoteIndex = CharSequenceUtils.indexOf(line, "'", 0, false, 6);
                if (quoteIndex != -1) {
                    line = line.substring(0, quoteIndex);
                }
                Pattern pattern = Pattern.compile("0x[0-9a-fA-F]+:");
                pattern.getClass();
                // Example: "0x7f3a: call" becomes "  call", since each address together with its
                // colon is replaced by one space.
                String replaceAll = pattern.matcher(line).replaceAll(" ");
                replaceAll.getClass();
                return replaceAll;
            case 2:
                MatcherWrapper matcherWrapper = (MatcherWrapper) input;
                matcherWrapper.getClass();
                // group() throws IllegalStateException when the wrapped matcher has no current
                // match.
                String group = matcherWrapper.matcher.group();
                group.getClass();
                return group;
            case 3:
                CharSequence charSequence = (CharSequence) input;
                Set allowedPackages = VoiceAccessibilityService.allowedPackages;
                return charSequence.toString();
            case 4:
                String packageName = (String) input;
                Set allowedPackages2 = VoiceAccessibilityService.allowedPackages;
                packageName.getClass();
                // Any non-null package name gives TRUE, and null throws NullPointerException
                // first.
                return Boolean.TRUE;
            case 5:
                int source = ((AudioRecordingConfiguration) input).getClientAudioSource();
                // Source values 1, 4, 6 and 7 get fixed Russian labels; any other number goes to
                // ViewUtil.concatWithInt with the prefix text.
                switch (source) {
                    case 1:
                        return "микрофон";
                    case 4:
                        return "звонок";
                    case 6:
                        return "распознавание речи";
                    case 7:
                        return "разговор";
                    default:
                        return ViewUtil.concatWithInt(source, "источник ");
                }
            case 6:
                ((String) input).getClass();
                return Unit.INSTANCE;
            // Modes 7 and 8 give the same result.
            case 7:
                WarningChange page = (WarningChange) input;
                page.getClass();
                return page.text();
            case 8:
                WarningChange page2 = (WarningChange) input;
                page2.getClass();
                return page2.text();
            // Mode 9 and above, and any negative mode, read the input as a Flag.
            default:
                Flag flag = (Flag) input;
                flag.getClass();
                return flag.title;
        }
    }

    public final int mode;

    public ValueFormatter2(VoiceWakeController voiceWakeController) {
        mode = 5;
    }
}
