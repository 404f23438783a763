/*
 * An immutable value object that describes one command. It has a required type plus many optional
 * fields, most of them nullable. A mask-driven constructor fills in defaults for any arguments
 * whose bits are set, and copyWith$default copies an instance while optionally replacing only
 * state and what. equals, hashCode and toString cover every field in the same declaration order,
 * so an added field must be added to all of them and to both constructors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CommandAction {
    /**
     * type is the only field that hashCode dereferences without a null check, so it must be
     * non-null for hashing to work.
     */
    public final String type;
    public final String target;
    public final String packageName;
    public final String category;
    public final String key;
    public final String direction;
    public final Integer system;
    public final Integer event;
    public final List<Integer> events;
    public final Integer state;
    public final String script;
    public final boolean autoplay;
    public final String className;
    public final String methodName;
    public final Integer function;
    /**
     * zone is a primitive, so the mask constructor uses Integer.MIN_VALUE as its "not set" value
     * instead of null.
     */
    public final int zone;
    public final Float floatValue;
    public final List<FunctionWrite> steps;
    public final Integer base;
    public final Integer min;
    public final Integer max;
    public final Integer property;
    public final Integer scene;
    public final Integer position;
    public final String sym;
    public final List<VehicleWrite> writes;
    /**
     * When the corresponding mask bit is set, delayMs defaults to 300 rather than 0.
     */
    public final long delayMs;
    public final String what;
    public final String guard;
    public final VerifySpec verify;
    public final List fallback;
    public final String deny;
    public final List macro;

    // Each set bit in mask/mask2 replaces the matching argument with its default value.
    public CommandAction(String type, String target, String packageName, String category, String key, String direction, Integer system, Integer event, ArrayList events, Integer state, String script, boolean autoplay, String className, String methodName, Integer function, int zone, Float floatValue, ArrayList steps, Integer base, Integer min, Integer max, Integer property, Integer scene, Integer position, String sym, ArrayList writes, long delayMs, String what, String guard, VerifySpec verify, ArrayList fallback, String deny, List macro, int mask, int mask2) {
        // Bit 1 is never tested, so type is always taken as given. The other bits map, in
        // declaration order, from target (2) up to deny (Integer.MIN_VALUE, the sign bit), and
        // macro moves on to bit 1 of mask2. For example, mask = 2 | 32768 yields a null target and
        // zone = Integer.MIN_VALUE, with all else as passed. The defaults are null for reference
        // fields, false for autoplay, Integer.MIN_VALUE for zone and 300 for delayMs.
        this(type, (mask & 2) != 0 ? null : target, (mask & 4) != 0 ? null : packageName, (mask & 8) != 0 ? null : category, (mask & 16) != 0 ? null : key, (mask & 32) != 0 ? null : direction, (mask & 64) != 0 ? null : system, (mask & 128) != 0 ? null : event, (mask & 256) != 0 ? null : events, (mask & 512) != 0 ? null : state, (mask & 1024) != 0 ? null : script, (mask & 2048) != 0 ? false : autoplay, (mask & 4096) != 0 ? null : className, (mask & 8192) != 0 ? null : methodName, (mask & 16384) != 0 ? null : function, (mask & 32768) != 0 ? Integer.MIN_VALUE : zone, (mask & 65536) != 0 ? null : floatValue, (mask & 131072) != 0 ? null : steps, (mask & 262144) != 0 ? null : base, (mask & 524288) != 0 ? null : min, (mask & 1048576) != 0 ? null : max, (mask & 2097152) != 0 ? null : property, (mask & 4194304) != 0 ? null : scene, (mask & 8388608) != 0 ? null : position, (mask & 16777216) != 0 ? null : sym, (mask & 33554432) != 0 ? null : writes, (mask & 67108864) != 0 ? 300L : delayMs, (mask & 134217728) != 0 ? null : what, (mask & 268435456) != 0 ? null : guard, (mask & 536870912) != 0 ? null : verify, (mask & 1073741824) != 0 ? null : fallback, (mask & Integer.MIN_VALUE) != 0 ? null : deny, (mask2 & 1) != 0 ? null : macro);
    }

    /**
     * Builds a new instance that copies every field from source, except possibly state and what.
     * The mask uses the constructor's bit positions: bit 512 keeps the source's state and bit
     * 134217728 keeps the source's what. With mask 0, both arguments replace the source values
     * even when they are null. For example, mask 512 with what = "x" gives a copy that differs
     * from source only in what.
     */
    public static CommandAction copyWith$default(CommandAction source, Integer state, String what, int mask) {
        String type = source.type;
        String target = source.target;
        String packageName = source.packageName;
        String category = source.category;
        String key = source.key;
        String direction = source.direction;
        Integer system = source.system;
        Integer event = source.event;
        List events = source.events;
        if ((mask & 512) != 0) {
            state = source.state;
        }
        Integer newState = state;
        String script = source.script;
        boolean autoplay = source.autoplay;
        String className = source.className;
        String methodName = source.methodName;
        Integer function = source.function;
        int zone = source.zone;
        Float floatValue = source.floatValue;
        List steps = source.steps;
        Integer base = source.base;
        Integer min = source.min;
        Integer max = source.max;
        Integer property = source.property;
        Integer scene = source.scene;
        // position is read through its getter here, as it is in equals, hashCode and toString.
        Integer position = source.getPosition();
        String sym = source.sym;
        List writes = source.writes;
        long delayMs = source.delayMs;
        if ((mask & 134217728) != 0) {
            what = source.what;
        }
        // guard, verify, fallback, deny and macro are passed straight from source. The list fields
        // share the same list references as the source.
        return new CommandAction(type, target, packageName, category, key, direction, system, event, events, newState, script, autoplay, className, methodName, function, zone, floatValue, steps, base, min, max, property, scene, position, sym, writes, delayMs, what, source.guard, source.verify, source.fallback, source.deny, source.macro);
    }

    public final Integer getPosition() {
        return this.position;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any two instances are equal only when all fields match. Reference fields go through
        // Checks.areEqual, while autoplay, zone and delayMs are compared with ==. The lists take
        // part through their own equality.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandAction)) {
            return false;
        }
        CommandAction other = (CommandAction) obj;
        if (Checks.areEqual(this.type, other.type) && Checks.areEqual(this.target, other.target) && Checks.areEqual(this.packageName, other.packageName) && Checks.areEqual(this.category, other.category) && Checks.areEqual(this.key, other.key) && Checks.areEqual(this.direction, other.direction) && Checks.areEqual(this.system, other.system) && Checks.areEqual(this.event, other.event) && Checks.areEqual(this.events, other.events) && Checks.areEqual(this.state, other.state) && Checks.areEqual(this.script, other.script) && this.autoplay == other.autoplay && Checks.areEqual(this.className, other.className) && Checks.areEqual(this.methodName, other.methodName) && Checks.areEqual(this.function, other.function) && this.zone == other.zone && Checks.areEqual(this.floatValue, other.floatValue) && Checks.areEqual(this.steps, other.steps) && Checks.areEqual(this.base, other.base) && Checks.areEqual(this.min, other.min) && Checks.areEqual(this.max, other.max) && Checks.areEqual(this.property, other.property) && Checks.areEqual(this.scene, other.scene) && Checks.areEqual(getPosition(), other.getPosition()) && Checks.areEqual(this.sym, other.sym) && Checks.areEqual(this.writes, other.writes) && this.delayMs == other.delayMs && Checks.areEqual(this.what, other.what) && Checks.areEqual(this.guard, other.guard) && Checks.areEqual(this.verify, other.verify) && Checks.areEqual(this.fallback, other.fallback) && Checks.areEqual(this.deny, other.deny) && Checks.areEqual(this.macro, other.macro)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual running "multiply by 31 and add" scheme in the same field order as
        // equals, so equal instances hash alike. A null field adds 0. The primitive fields
        // autoplay, zone and delayMs are folded in through the helper combiners instead of boxed
        // hashes.
        int hashCode = this.type.hashCode() * 31;
        String target = this.target;
        // i holds macro's hash and stays 0 when macro is null. It is the last term and is added
        // without a further multiply by 31.
        int i = 0;
        int hashCode2 = (hashCode + (target == null ? 0 : target.hashCode())) * 31;
        String packageName = this.packageName;
        int hashCode3 = (hashCode2 + (packageName == null ? 0 : packageName.hashCode())) * 31;
        String category = this.category;
        int hashCode4 = (hashCode3 + (category == null ? 0 : category.hashCode())) * 31;
        String key = this.key;
        int hashCode5 = (hashCode4 + (key == null ? 0 : key.hashCode())) * 31;
        String direction = this.direction;
        int hashCode6 = (hashCode5 + (direction == null ? 0 : direction.hashCode())) * 31;
        Integer system = this.system;
        int hashCode7 = (hashCode6 + (system == null ? 0 : system.hashCode())) * 31;
        Integer event = this.event;
        int hashCode8 = (hashCode7 + (event == null ? 0 : event.hashCode())) * 31;
        List events = this.events;
        int hashCode9 = (hashCode8 + (events == null ? 0 : events.hashCode())) * 31;
        Integer state = this.state;
        int hashCode10 = (hashCode9 + (state == null ? 0 : state.hashCode())) * 31;
        String script = this.script;
        int hashCode11 = IntrinsicHelpers.combineHashBoolean((hashCode10 + (script == null ? 0 : script.hashCode())) * 31, 31, this.autoplay);
        String className = this.className;
        int hashCode12 = (hashCode11 + (className == null ? 0 : className.hashCode())) * 31;
        String methodName = this.methodName;
        int hashCode13 = (hashCode12 + (methodName == null ? 0 : methodName.hashCode())) * 31;
        Integer function = this.function;
        int hashCode14 = HashCombiner.combineHashInt(this.zone, (hashCode13 + (function == null ? 0 : function.hashCode())) * 31, 31);
        Float floatValue = this.floatValue;
        int hashCode15 = (hashCode14 + (floatValue == null ? 0 : floatValue.hashCode())) * 31;
        List steps = this.steps;
        int hashCode16 = (hashCode15 + (steps == null ? 0 : steps.hashCode())) * 31;
        Integer base = this.base;
        int hashCode17 = (hashCode16 + (base == null ? 0 : base.hashCode())) * 31;
        Integer min = this.min;
        int hashCode18 = (hashCode17 + (min == null ? 0 : min.hashCode())) * 31;
        Integer max = this.max;
        int hashCode19 = (hashCode18 + (max == null ? 0 : max.hashCode())) * 31;
        Integer property = this.property;
        int hashCode20 = (hashCode19 + (property == null ? 0 : property.hashCode())) * 31;
        Integer scene = this.scene;
        int hashCode21 = (hashCode20 + (scene == null ? 0 : scene.hashCode())) * 31;
        Integer position = getPosition();
        int hashCode22 = (hashCode21 + (position == null ? 0 : position.hashCode())) * 31;
        String sym = this.sym;
        int hashCode23 = (hashCode22 + (sym == null ? 0 : sym.hashCode())) * 31;
        List writes = this.writes;
        int combineHashLong = HashCombiner.combineHashLong((hashCode23 + (writes == null ? 0 : writes.hashCode())) * 31, 31, this.delayMs);
        String what = this.what;
        int hashCode24 = (combineHashLong + (what == null ? 0 : what.hashCode())) * 31;
        String guard = this.guard;
        int hashCode25 = (hashCode24 + (guard == null ? 0 : guard.hashCode())) * 31;
        VerifySpec verify = this.verify;
        int hashCode26 = (hashCode25 + (verify == null ? 0 : verify.hashCode())) * 31;
        List fallback = this.fallback;
        int hashCode27 = (hashCode26 + (fallback == null ? 0 : fallback.hashCode())) * 31;
        String deny = this.deny;
        int hashCode28 = (hashCode27 + (deny == null ? 0 : deny.hashCode())) * 31;
        List macro = this.macro;
        if (macro != null) {
            i = macro.hashCode();
        }
        return hashCode28 + i;
    }

    @Override
    public final String toString() {
        // Produces "CommandAction(type=…, target=…, …)" with every field in declaration order,
        // ending in ")". The helper calls receive labels and values in the order they appear in
        // the output, so a field's label must sit between the values that surround it.
        StringBuilder builder = TextHelpers.builderOf("CommandAction(type=", this.type, ", target=", this.target, ", packageName=");
        TextHelpers.appendPair(builder, this.packageName, ", category=", this.category, ", key=");
        TextHelpers.appendPair(builder, this.key, ", direction=", this.direction, ", system=");
        builder.append(this.system);
        builder.append(", event=");
        builder.append(this.event);
        builder.append(", events=");
        builder.append(this.events);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", script=");
        builder.append(this.script);
        builder.append(", autoplay=");
        builder.append(this.autoplay);
        builder.append(", className=");
        TextHelpers.appendPair(builder, this.className, ", methodName=", this.methodName, ", function=");
        builder.append(this.function);
        builder.append(", zone=");
        builder.append(this.zone);
        builder.append(", floatValue=");
        builder.append(this.floatValue);
        builder.append(", steps=");
        builder.append(this.steps);
        builder.append(", base=");
        builder.append(this.base);
        builder.append(", min=");
        builder.append(this.min);
        builder.append(", max=");
        builder.append(this.max);
        builder.append(", property=");
        builder.append(this.property);
        builder.append(", scene=");
        builder.append(this.scene);
        builder.append(", position=");
        builder.append(getPosition());
        builder.append(", sym=");
        builder.append(this.sym);
        builder.append(", writes=");
        builder.append(this.writes);
        builder.append(", delayMs=");
        builder.append(this.delayMs);
        builder.append(", what=");
        builder.append(this.what);
        builder.append(", guard=");
        builder.append(this.guard);
        builder.append(", verify=");
        builder.append(this.verify);
        builder.append(", fallback=");
        builder.append(this.fallback);
        builder.append(", deny=");
        builder.append(this.deny);
        builder.append(", macro=");
        builder.append(this.macro);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Stores each argument as given, without copying or null checks. Callers that pass lists share
     * them with this instance.
     */
    public CommandAction(String type, String target, String packageName, String category, String key, String direction, Integer system, Integer event, List events, Integer state, String script, boolean autoplay, String className, String methodName, Integer function, int zone, Float floatValue, List steps, Integer base, Integer min, Integer max, Integer property, Integer scene, Integer position, String sym, List writes, long delayMs, String what, String guard, VerifySpec verify, List fallback, String deny, List macro) {
        this.type = type;
        this.target = target;
        this.packageName = packageName;
        this.category = category;
        this.key = key;
        this.direction = direction;
        this.system = system;
        this.event = event;
        this.events = events;
        this.state = state;
        this.script = script;
        this.autoplay = autoplay;
        this.className = className;
        this.methodName = methodName;
        this.function = function;
        this.zone = zone;
        this.floatValue = floatValue;
        this.steps = steps;
        this.base = base;
        this.min = min;
        this.max = max;
        this.property = property;
        this.scene = scene;
        this.position = position;
        this.sym = sym;
        this.writes = writes;
        this.delayMs = delayMs;
        this.what = what;
        this.guard = guard;
        this.verify = verify;
        this.fallback = fallback;
        this.deny = deny;
        this.macro = macro;
    }
}
