// Stand-in for the car's vendor API: the event handed to IBYDAutoListener.onDataChanged. The app
// reads it through getEventType, getValue and getBufferData.
package android.hardware.bydauto;

public class BYDAutoEvent {
    private final int eventType;
    private final int value;
    private final byte[] bufferData;

    public BYDAutoEvent(int eventType, int value, byte[] bufferData) {
        this.eventType = eventType;
        this.value = value;
        this.bufferData = bufferData;
    }

    public int getEventType() {
        return this.eventType;
    }

    public int getValue() {
        return this.value;
    }

    public byte[] getBufferData() {
        return this.bufferData;
    }
}
