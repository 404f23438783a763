/*
 * Runs one of three deferred actions picked by mode, casting four untyped slots back to what that
 * branch needs. Mode 0 parses a typed date and passes a timestamp to a DateCallback. Mode 1 checks
 * a charged-energy entry, estimates a missing cost from saved prices, builds a TripRecord and
 * hands it to a ChargeUpdateTask run on a new thread. Any other mode calls an int-only method on a
 * singleton found by class name and returns a status string. Modes 0 and 1 show a toast on bad
 * input and return Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.fennerex.offline.R;
import com.fennerex.offline.drive.EngineServiceActivity;
import com.fennerex.offline.journal.JournalActivity;
import com.fennerex.offline.vehicle.VehicleTesterService;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

public final class ActionTask implements Supplier {
    /**
     * Picks the branch in invoke(). The four-argument constructor always sets 1; the five-argument
     * one takes it from the caller.
     */
    public final int mode;
    /**
     * The meaning of each slot depends on mode. invoke() casts them, so slots filled for another
     * mode end in a ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Mode 1 slots: first is the energy field, second the activity, third the AC/DC radio group
     * and fourth the cost field.
     */
    public ActionTask(EditText updatedText, JournalActivity activity, RadioGroup typeGroup, EditText costField) {
        this.mode = 1;
        this.firstArg = updatedText;
        this.secondArg = activity;
        this.thirdArg = typeGroup;
        this.fourthArg = costField;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj = this.firstArg;
        // Null receiver for the reflective getInstance call. Method.invoke ignores it for a static
        // method; a non-static getInstance fails into the catch branch.
        Object obj2 = null;
        Object obj3 = this.fourthArg;
        Object obj4 = this.thirdArg;
        Object obj5 = this.secondArg;
        switch (i) {
            case 0:
                EngineServiceActivity engineServiceActivity = (EngineServiceActivity) obj5;
                DateCallback callback = (DateCallback) obj4;
                DateFormat dateFormat = (SimpleDateFormat) obj3;
                EditText editText = (EditText) obj;
                int i3 = EngineServiceActivity.INITIAL_FLAG;
                Object createFailure;
                try {
                    // Trims first so surrounding spaces do not break the format. Any throw,
                    // including ParseException, is captured as a Failure.
                    Date parse = dateFormat.parse(StringUtil.trim(editText.getText().toString()).toString());
                    createFailure = parse != null ? Long.valueOf(parse.getTime()) : null;
                } catch (Throwable th) {
                    createFailure = new Failure(th);
                }
                // A Failure becomes null, so unparseable text takes the same rejection path as a
                // null parse result.
                if (createFailure instanceof Failure) {
                    createFailure = null;
                }
                Long l = (Long) createFailure;
                // Rejects missing dates and instants after now. Today's date parses to a midnight
                // that has already passed, so it is accepted; tomorrow's midnight is still ahead,
                // so it shows the long toast.
                if (l == null || l.longValue() > System.currentTimeMillis()) {
                    Toast.makeText(engineServiceActivity, "Дата в виде 15.03.2026, не позже сегодняшней", 1).show();
                } else {
                    // move the parsed midnight to noon of that day
                    callback.invoke(Long.valueOf(l.longValue() + 43200000L));
                }
                return unit;
            case 1:
                EditText editText2 = (EditText) obj;
                JournalActivity activity = (JournalActivity) obj5;
                RadioGroup typeGroup = (RadioGroup) obj4;
                EditText costField = (EditText) obj3;
                int i4 = JournalActivity.TAB_TRIPS;
                // Commas become dots, so both 12,5 and 12.5 parse as 12.5.
                String clean = StringReplace.replace(editText2.getText().toString(), ',', '.');
                Double d = NumberParser.parseDoubleOrNull(clean);
                // Only 0 < kWh ≤ 300 passes. 0, negative values, 350 or unparseable text show a
                // short toast and nothing is recorded.
                if (d == null || d.doubleValue() <= 0.0d || d.doubleValue() > 300.0d) {
                    Toast.makeText(activity, "Укажите, сколько кВт·ч залито (число)", 0).show();
                } else {
                    String type;
                    // Any checked id other than typeDc, including no selection, counts as AC.
                    if (typeGroup.getCheckedRadioButtonId() == R.id.typeDc) {
                        type = "DC";
                    } else {
                        type = "AC";
                    }

                    String costStr = StringReplace.replace(costField.getText().toString(), ',', '.');
                    // Null when the cost field is blank or not a number, which triggers the
                    // estimate below.
                    Double costConst = NumberParser.parseDoubleOrNull(costStr);

                    long now = System.currentTimeMillis();
                    double kwhValue = d.doubleValue();
                    Double cost;

                    if (costConst == null) {
                        // no cost entered: estimate it from the stored AC/DC prices and the charging loss
                        SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("journal", 0);
                        double v = pref.getFloat("ac", 0.0f);
                        double v2 = pref.getFloat("dc", 0.0f);
                        pref.getFloat("fuel", 0.0f);
                        // Loss defaults to 10 percent when never saved; an unsaved price reads as
                        // 0.
                        double lossPercent = pref.getFloat("loss", 10.0f);

                        double kwh = d.doubleValue();

                        double price;
                        // Each type prefers its own price and falls back to the other one when its
                        // own is 0 or less, so a single saved price serves both types.
                        if (type.equals("DC")) {
                            price = v2 > 0.0d ? v2 : v;
                        } else {
                            price = v > 0.0d ? v : v2;
                        }

                        // Scales the energy up by the loss share before pricing: 20 kWh, 10
                        // percent loss and price 15 give 20 / 0.9 × 15 ≈ 333.33. Loss is capped at
                        // 50, so a loss of 80 bills 20 / 0.5 = 40 kWh. With no positive price the
                        // cost stays null.
                        cost = price > 0.0d
                                ? Double.valueOf(kwh / (1.0d - Checks.coerceAtMost(lossPercent, 50.0) / 100.0) * price)
                                : null;
                    } else {
                        cost = costConst;
                    }

                    // Start and end share one timestamp. The cost may be entered, estimated or
                    // null.
                    TripRecord resultRecord = new TripRecord(now, now,
                            kwhValue,
                            null,
                            null,
                            type,
                            cost,
                            false,
                            1537);

                    // costConst is passed as well; it is non-null only when the user typed a cost.
                    ChargeUpdateTask chargeUpdateTask = new ChargeUpdateTask(activity, resultRecord, costConst, 0);

                    // Runs off the calling thread, so invoke returns before the record is handled.
                    new Thread(chargeUpdateTask).start();
                }
                return unit;
            default:
                // Slots for this mode: second is a class name, third a Context, fourth a method
                // name and first the int arguments.
                String str = (String) obj5;
                Context context = (Context) obj4;
                String str2 = (String) obj3;
                int[] iArr = (int[]) obj;
                Map map = VehicleTesterService.deviceIds;
                try {
                    // take the singleton from getInstance(Context) and call the named overload that takes only ints
                    Class<?> cls = Class.forName(str);
                    Object invoke = cls.getMethod("getInstance", Context.class).invoke(obj2, context);
                    if (invoke == null) {
                        return "ERROR: getInstance returned null";
                    }
                    Method[] methods = invoke.getClass().getMethods();
                    Method method = null;
                    // Takes the first public method in getMethods order that has the given name,
                    // as many parameters as ints, and only primitive int parameters. A method
                    // taking Integer does not match. With an empty array, any no-argument method
                    // of that name matches.
                    for (Method method2 : methods) {
                        if (Checks.areEqual(method2.getName(), str2) && method2.getParameterTypes().length == iArr.length) {
                            Class<?>[] parameterTypes = method2.getParameterTypes();
                            int length = parameterTypes.length;
                            int i5 = 0;
                            while (true) {
                                if (i5 >= length) {
                                    method = method2;
                                    break;
                                }
                                if (!Checks.areEqual(parameterTypes[i5], Integer.TYPE)) {
                                    break;
                                }
                                i5++;
                            }
                            if (method != null) {
                                break;
                            }
                        }
                    }
                    // For the method name reset and two ints, this returns "ERROR: no reset(2
                    // ints) overload found on" followed by the singleton's class name.
                    if (method == null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("ERROR: no ");
                        sb.append(str2);
                        sb.append("(");
                        sb.append(iArr.length);
                        sb.append(" ints) overload found on ");
                        sb.append(invoke.getClass().getName());
                        return sb.toString();
                    }
                    int length2 = iArr.length;
                    // Boxes each int because Method.invoke takes Object arguments; reflection
                    // unboxes them back to int.
                    Integer[] numArr = new Integer[length2];
                    int length3 = iArr.length;
                    int i6 = 0;
                    while (i6 < length3) {
                        numArr[i6] = Integer.valueOf(iArr[i6]);
                        i6++;
                    }
                    Object invoke2 = method.invoke(invoke, Arrays.copyOf(numArr, length2));
                    // Builds "OK: class.method(joined ints) -> result"; a void method's result
                    // prints as null.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("OK: ");
                    sb2.append(str);
                    sb2.append(".");
                    sb2.append(str2);
                    sb2.append("(");
                    sb2.append(ArrayUtil.joinToString(iArr));
                    sb2.append(") -> ");
                    sb2.append(invoke2);
                    return sb2.toString();
                } catch (Throwable th2) {
                    // Exceptions thrown inside the called method arrive wrapped in
                    // InvocationTargetException, so the cause's message is preferred. Otherwise
                    // the outer message is used, and a null message prints as "ERROR: null".
                    Throwable cause = th2.getCause();
                    String message;
                    if (cause == null || (message = cause.getMessage()) == null) {
                        message = th2.getMessage();
                    }
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("ERROR: ");
                    sb3.append(message);
                    return sb3.toString();
                }
        }
    }

    /**
     * General constructor. Its argument order is second, third, fourth, first, then mode.
     */
    public ActionTask(Object second, Object third, Serializable fourth, Object first, int a) {
        this.mode = a;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.firstArg = first;
    }
}
