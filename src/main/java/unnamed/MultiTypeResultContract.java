package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * An activity-result contract whose behaviour is picked by kind: 0 creates a JSON document, 1
 * opens a document, 2 requests several permissions, 3 requests one, 4 launches a given Intent, and
 * any other kind launches an IntentSenderRequest. createIntent builds the launch Intent.
 * getSynchronousResult may answer at once, without launching, when permissions are already
 * granted. parseResult turns the result code and the returned Intent into the output.
 */
public final class MultiTypeResultContract extends Checks {

    public final int kind;

    public MultiTypeResultContract(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public DatabaseCache getSynchronousResult(FullyDrawnHost context, Serializable input) {
        switch (kind){
            // Document kinds never answer early, so the picker is always launched.
            case 0: {
                String idx = (String)input;
                return null;
            }
            case 1: {
                String[] idx = (String[])input;
                return null;
            }
            case 2:{
                String[] idx = (String[])input;
                // An empty permission array is answered at once with an empty map.
                if (idx.length == 0) {
                    return new DatabaseCache(3, EmptyMaps.EMPTY);
                }
                int length = idx.length;
                for (int i = 0; i < length; i++) {
                    String permission = idx[i];
                    // 0 is PERMISSION_GRANTED; one missing permission returns null, so the request
                    // is launched for all of them.
                    if (Checks.checkSelfPermission(context, permission) != 0) {
                        return null;
                    }
                }
                int mapCapacity = CollectionUtils.mapCapacity(idx.length);
                // Capacity is never below 16, and the linked map keeps the input order of
                // permissions.
                LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity < 16 ? 16 : mapCapacity);
                for (String permission2 : idx) {
                    linkedHashMap.put(permission2, Boolean.TRUE);
                }
                return new DatabaseCache(3, linkedHashMap);
            }
            case 3: {
                String idx = (String)input;
                // Answers true at once when the single permission is already granted; otherwise it
                // returns null so the request runs.
                return Checks.checkSelfPermission(context, idx) == 0
                        ? new DatabaseCache(3, Boolean.TRUE) : null;
            }
            default:
                // Kinds 4 and above use the superclass result.
                return super.getSynchronousResult(context, input);
        }

    }

    @Override
    public final Object parseResult(Intent intent, int i) {
        switch (kind) {
            case 0:
                // -1 is RESULT_OK; the returned URI is read only for an OK result with a non-null
                // Intent, and otherwise the result is null.
                return (i != -1 ? null : intent) != null ? intent.getData() : null;
            case 1:
                return (i != -1 ? null : intent) != null ? intent.getData() : null;
            case 2: {
                if (i == -1 && intent != null) {
                    String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    // Names and grant codes come back as parallel arrays. Each code becomes true
                    // when it equals 0, and then names and values are paired by index, so [CAMERA,
                    // RECORD_AUDIO] with [0, -1] gives {CAMERA=true, RECORD_AUDIO=false}.
                    if (intArrayExtra != null && stringArrayExtra != null) {
                        ArrayList arrayList = new ArrayList(intArrayExtra.length);
                        for (int result : intArrayExtra) {
                            arrayList.add(Boolean.valueOf(result == 0));
                        }
                        return CollectionUtils.toMap(CollectionsKt.zip(ArrayUtil.toList(stringArrayExtra), arrayList));
                    }
                }
                // Cancelled results, missing Intents or missing arrays yield an empty map.
                return EmptyMaps.EMPTY;
            }
            case 3: {
                Boolean granted;
                if (intent != null && i == -1) {
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null) {
                        int length = grantResults.length;
                        int index = 0;
                        // The result is true as soon as any grant code is 0, so [-1, 0] gives
                        // true, and an empty array gives false.
                        while (true) {
                            if (index >= length) {
                                granted = false;
                                break;
                            }
                            if (grantResults[index] == 0) {
                                granted = true;
                                break;
                            }
                            index++;
                        }
                    } else {
                        granted = false;
                    }
                } else {
                    granted = Boolean.FALSE;
                }
                return granted;
            }
            case 4: return new androidx.activity.result.ActivityResult(i, intent);
            default: return new androidx.activity.result.ActivityResult(i, intent);

        }
    }

    @Override
    public final Intent createIntent(FullyDrawnHost context, Serializable input) {
        switch (kind){
            case 0:{
                String input2 = (String) input;
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                // Suggests the input string as the new document's title and uses a JSON MIME type.
                intent.setType("application/json");
                intent.putExtra(Intent.EXTRA_TITLE, input2);
                return intent;
            }
            case 1:{
                String[] input2 = (String[]) input;
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.putExtra(Intent.EXTRA_MIME_TYPES, input2);
                intent.setType("*/*");
                return intent;
            }
            case 2: {
                String[] output = (String[]) input;
                Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
                intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", output);
                return intent;
            }
            case 3: {
                // The single permission is wrapped in a one-element array so kinds 2 and 3 share
                // one request format.
                String[] permissions = new String[]{(String) input};
                Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS");
                intent.putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
                return intent;
            }
            // The input Intent is launched unchanged.
            case 4: return (Intent) input;
            default:{
                IntentSenderRequest intentSenderRequest = (IntentSenderRequest) (Object) input;
                Intent intent = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent fillInIntent = intentSenderRequest.fillInIntent;
                if (fillInIntent != null) {
                    // An options bundle in the fill-in Intent is moved to the outer Intent and
                    // removed from the fill-in Intent, which changes the caller's object.
                    Bundle bundleExtra = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (bundleExtra != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        // When the fragment flag is set, the request is rebuilt without a fill-in
                        // Intent.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            intentSenderRequest = new IntentSenderRequest(intentSenderRequest.intentSender, null, intentSenderRequest.flagsMask, intentSenderRequest.flagsValues);
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", intentSenderRequest);
                if (Logging.isLoggable(2)) {
                    intent.toString();
                }
                return intent;
            }
        }

    }

}
