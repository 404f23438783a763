// Stand-in for the car's vendor API (android.hardware.bydauto.BYDAutoFeatureIds): the feature ids
// that the app looks up by name (VehicleTesterService.resolveFeature reads these static int fields).
// Only the names the app uses. The numbers are the stand-in's own: device type (see
// BYDAutoDevice) in the upper 16 bits, a running number in the lower ones.
package android.hardware.bydauto;

public final class BYDAutoFeatureIds {
    private BYDAutoFeatureIds() {
    }

    // Ac (device type 1000)
    public static final int AC_TEMP_INSIDE = 1000 << 16 | 1;
    public static final int AC_TEMP_INSIDE_FILTERING = 1000 << 16 | 2;
    public static final int AC_TEMP_OUT = 1000 << 16 | 3;

    // Adas (device type 1001)
    public static final int ADAS_AEB_ERROR = 1001 << 16 | 1;
    public static final int ADAS_ANTIMOTION_FUNCTION_FAILURE_STATUS = 1001 << 16 | 2;
    public static final int ADAS_EBD_FAILURE = 1001 << 16 | 3;
    public static final int ADAS_FCW_BRAK_ERROR = 1001 << 16 | 4;
    public static final int ADAS_FCW_ERROR = 1001 << 16 | 5;
    public static final int ADAS_LDW_FAULT = 1001 << 16 | 6;
    public static final int ADAS_LKS_FAULT = 1001 << 16 | 7;

    // Bodywork (device type 1002)
    public static final int BODYWORK_BATTERY_VOLTAGE_LEVEL = 1002 << 16 | 1;
    public static final int BODYWORK_BRAKE_PEDAL_STATE = 1002 << 16 | 2;
    public static final int BODY_OIL_LIFE = 1002 << 16 | 3;

    // Charging (device type 1003)
    public static final int CHARGING_CAPACITY = 1003 << 16 | 1;
    public static final int CHARGING_CHARGER_FAULT_STATE = 1003 << 16 | 2;
    public static final int CHARGING_CHARGE_BATTERY_VOLT = 1003 << 16 | 3;
    public static final int CHARGING_CHARGE_CURRENT = 1003 << 16 | 4;
    public static final int CHARGING_CHARGE_DISCHARGE_WARNING = 1003 << 16 | 5;
    public static final int CHARGING_CHARGE_SOC_LIMIT = 1003 << 16 | 6;
    public static final int CHARGING_CURRENT_FULL_CHARGE_REMAINING_SECONDS = 1003 << 16 | 7;
    public static final int CHARGING_ELECTRIC_FLAP_FAILURE_REASON = 1003 << 16 | 8;
    public static final int CHARGING_GUN_CONNECT_STATE = 1003 << 16 | 9;
    public static final int CHARGING_SOC_SAVE_SWITCH = 1003 << 16 | 10;

    // Energy (device type 1004)
    public static final int ENERGY_ENGINE_THERMOSTAT_WATER_TEMPERATURE = 1004 << 16 | 1;
    public static final int ENERGY_INTAKE_AIR_TEMPERATURE = 1004 << 16 | 2;
    public static final int ENERGY_LOW_VOLTAGE_SIDE_CURRENT = 1004 << 16 | 3;

    // Engine (device type 1005)
    public static final int ENGINE_CATALYST_HEATING_FLAG = 1005 << 16 | 1;
    public static final int ENGINE_COOLANT_LEVEL = 1005 << 16 | 2;
    public static final int ENGINE_FRONT_MOTOR_SPEED = 1005 << 16 | 3;
    public static final int ENGINE_OIL_LEVEL = 1005 << 16 | 4;
    public static final int ENGINE_REAR_MOTOR_SPEED = 1005 << 16 | 5;
    public static final int ENGINE_SPEED = 1005 << 16 | 6;
    public static final int ENGINE_SPEED_ERROR_SIGNAL = 1005 << 16 | 7;

    // Gb (device type 1006)
    public static final int GB_AIR_CONDITIONING_WORKING_COMMAND = 1006 << 16 | 1;
    public static final int GB_BATTERY_HIGH_TEMP_ALARM = 1006 << 16 | 2;
    public static final int GB_BATTERY_LEVEL_ALARM = 1006 << 16 | 3;
    public static final int GB_BATTERY_NOT_MATCH_ALARM = 1006 << 16 | 4;
    public static final int GB_BATTERY_POOR_CONSISTENCY_ALARM = 1006 << 16 | 5;
    public static final int GB_BATTERY_VOLTAGE_HIGH_ALARM = 1006 << 16 | 6;
    public static final int GB_BATTERY_VOLTATE_LOW_ALARM = 1006 << 16 | 7;
    public static final int GB_BMC_INSULATION_VALUE = 1006 << 16 | 8;
    public static final int GB_CHARGING_SYSTEM_FAILURE_10 = 1006 << 16 | 9;
    public static final int GB_CHARGING_SYSTEM_FAILURE_20 = 1006 << 16 | 10;
    public static final int GB_DC_CHARGING_FAULT = 1006 << 16 | 11;
    public static final int GB_DC_SYSTEM_FAILURE = 1006 << 16 | 12;
    public static final int GB_FRONT_MOTOR_IPM_TEMP = 1006 << 16 | 13;
    public static final int GB_FRONT_MOTOR_IPM_TEMP_DM40 = 1006 << 16 | 14;
    public static final int GB_FRONT_MOTOR_TEMP = 1006 << 16 | 15;
    public static final int GB_FRONT_MOTOR_TEMP_DM40 = 1006 << 16 | 16;
    public static final int GB_HIGH_TEMP_ALARM = 1006 << 16 | 17;
    public static final int GB_INSULATION_VALUE = 1006 << 16 | 18;
    public static final int GB_LEAKAGE_ALARM = 1006 << 16 | 19;
    public static final int GB_LEFT_FRONT_MOTOR_TEMP = 1006 << 16 | 20;
    public static final int GB_LEFT_REAR_MOTOR_TEMP = 1006 << 16 | 21;
    public static final int GB_MIL_LIGHT = 1006 << 16 | 22;
    public static final int GB_RIGHT_FRONT_MOTOR_TEMP = 1006 << 16 | 23;
    public static final int GB_RIGHT_REAR_MOTOR_TEMP = 1006 << 16 | 24;
    public static final int GB_SINGLE_VOLTAGE_HIGH_ALARM = 1006 << 16 | 25;
    public static final int GB_SOC_HIGH_ALARM = 1006 << 16 | 26;
    public static final int GB_SOC_LOW_ALARM = 1006 << 16 | 27;
    public static final int GB_SOC_TRIP_ALARM = 1006 << 16 | 28;
    public static final int GB_TEMP_DIFF_ALARM = 1006 << 16 | 29;
    public static final int GB_TREAR_MOTOR_TEMP = 1006 << 16 | 30;
    public static final int GB_TREAR_MOTOR_TEMP_DM40 = 1006 << 16 | 31;
    public static final int GB_VACUUM_PUMP_SYSTEM_FAILURE = 1006 << 16 | 32;
    public static final int GB_VOLTAGE_HIGH_INTERLOCK_ALARM = 1006 << 16 | 33;
    public static final int GB_VOLTAGE_LEAKAGE_ALARM = 1006 << 16 | 34;
    public static final int GB_VOLTAGE_LEAKAGE_ALARM_THREE_LEVEL = 1006 << 16 | 35;
    public static final int GB_VOLTAGE_LOW_ALARM = 1006 << 16 | 36;
    public static final int GB_WATE_TEMP_ALARM = 1006 << 16 | 37;

    // Instrument (device type 1007)
    public static final int INSTRUMENT_2IN1_FAULT_ENGINE_FAILURE_WARN_LIGHT = 1007 << 16 | 1;
    public static final int INSTRUMENT_2IN1_FAULT_GPF_INDICATOR = 1007 << 16 | 2;
    public static final int INSTRUMENT_2IN1_FAULT_GPF_INDICATOR_COLOR = 1007 << 16 | 3;
    public static final int INSTRUMENT_2IN1_FAULT_LOW_FUEL_WARN_LIGHT = 1007 << 16 | 4;
    public static final int INSTRUMENT_2IN1_FAULT_LOW_OIL_PRESSURE_WARN_LIGHT = 1007 << 16 | 5;
    public static final int INSTRUMENT_2IN1_FAULT_YUN_GPF = 1007 << 16 | 6;
    public static final int INSTRUMENT_2IN1_LB_TYRE_PRESSURE = 1007 << 16 | 7;
    public static final int INSTRUMENT_2IN1_LF_TYRE_PRESSURE = 1007 << 16 | 8;
    public static final int INSTRUMENT_2IN1_RB_TYRE_PRESSURE = 1007 << 16 | 9;
    public static final int INSTRUMENT_2IN1_RF_TYRE_PRESSURE = 1007 << 16 | 10;
    public static final int INSTRUMENT_CENTER_PROJECTION_SET = 1007 << 16 | 11;
    public static final int INSTRUMENT_DD_FAULT_CHECK_ENGINE_SYSTEM = 1007 << 16 | 12;
    public static final int INSTRUMENT_DD_FAULT_CHECK_OIL_MONITORING_SYSTEM = 1007 << 16 | 13;
    public static final int INSTRUMENT_DD_FAULT_ENGINE_ASSESSORY_FUNC_LIMITED = 1007 << 16 | 14;
    public static final int INSTRUMENT_DD_FAULT_ENGINE_COOLANT_TEMP_HIGH = 1007 << 16 | 15;
    public static final int INSTRUMENT_DD_FAULT_ENGINE_COOLANT_TEMP_HIGH_SAFE_PARK = 1007 << 16 | 16;
    public static final int INSTRUMENT_DD_FAULT_ENGINE_START_FAILED = 1007 << 16 | 17;
    public static final int INSTRUMENT_DD_FAULT_HIGH_OIL_LEVEL = 1007 << 16 | 18;
    public static final int INSTRUMENT_DD_FAULT_HIGH_TRANSMISSION_OIL_TEMPERATURE = 1007 << 16 | 19;
    public static final int INSTRUMENT_DD_FAULT_INSUFFICIENT_OIL_PRESSURE = 1007 << 16 | 20;
    public static final int INSTRUMENT_DD_FAULT_LOW_OIL_LEVEL = 1007 << 16 | 21;
    public static final int INSTRUMENT_DD_FAULT_NEED_MAINTAIN = 1007 << 16 | 22;
    public static final int INSTRUMENT_DD_OUT_TEMP = 1007 << 16 | 23;
    public static final int INSTRUMENT_FRONT_CROSSING_DISTANCE_SET = 1007 << 16 | 24;
    public static final int INSTRUMENT_GUIDE_INFO_SIMPLE_SET = 1007 << 16 | 25;
    public static final int INSTRUMENT_HUD_NAVIGATION_MAP_CONFIG = 1007 << 16 | 26;
    public static final int INSTRUMENT_HUD_NAVIGATION_MAP_SET = 1007 << 16 | 27;
    public static final int INSTRUMENT_HUD_NAVIGATION_MAP_STATUS = 1007 << 16 | 28;
    public static final int INSTRUMENT_LEFT_PROJECTION_SET = 1007 << 16 | 29;
    public static final int INSTRUMENT_LOW_OIL_PRESSURE = 1007 << 16 | 30;
    public static final int INSTRUMENT_MAINTENANCE_MILEAGE = 1007 << 16 | 31;
    public static final int INSTRUMENT_MAINTENANCE_TIME = 1007 << 16 | 32;
    public static final int INSTRUMENT_MAP_NAVIGATION_PROMPTS = 1007 << 16 | 33;
    public static final int INSTRUMENT_NAVIGATION_ACTIVATED_SET = 1007 << 16 | 34;
    public static final int INSTRUMENT_NAVI_TRIP_INFO_MILEAGE_SET = 1007 << 16 | 35;
    public static final int INSTRUMENT_SEND_NAVI_STATUS_SET = 1007 << 16 | 36;
    public static final int INSTRUMENT_TARGET_NEXT_PATHNAME_INFO_SET = 1007 << 16 | 37;
    public static final int INSTRUMENT_THEME = 1007 << 16 | 38;

    // Gearbox (device type 1008)
    public static final int GEARBOX_AUTOMATIC_GEAR = 1008 << 16 | 1;
    public static final int GEARBOX_AUTO_MODE_TYPE = 1008 << 16 | 2;
    public static final int GEARBOX_BRAKE_FLUID_LEVEL = 1008 << 16 | 3;
    public static final int GEARBOX_EPB_STATE = 1008 << 16 | 4;

    // Ota (device type 1009)
    public static final int OTA_BATTERY_VOLTAGE = 1009 << 16 | 1;
    public static final int OTA_FAULT_CODE_VDS_DIAG = 1009 << 16 | 2;
    public static final int OTA_LOCAL_DIAG_STATUS = 1009 << 16 | 3;

    // Power (device type 1010)
    public static final int POWER_BATTERY_REMAIN_ELECTRICITY = 1010 << 16 | 1;
    public static final int POWER_COMPRESSOR_CONSUME_POWER = 1010 << 16 | 2;
    public static final int POWER_LOW_VOLTAGE = 1010 << 16 | 3;
    public static final int POWER_TRANSMISSION_OIL_TEMPERATURE = 1010 << 16 | 4;
    public static final int POWER_VOLTAGE_UNBALANCED_ALARM = 1010 << 16 | 5;

    // Sensor (device type 1011)
    public static final int SENSOR_HUMIDITY_HARDWARE_FAILURE = 1011 << 16 | 1;
    public static final int SENSOR_SUNLIGHT_HARDWARE_FAILURE = 1011 << 16 | 2;
    public static final int SENSOR_WHEEL_SPEED_SENSOR_FAULT_PROMPT_FLAG = 1011 << 16 | 3;

    // Speed (device type 1012)
    public static final int SPEED_ACCELERATOR_S = 1012 << 16 | 1;
    public static final int SPEED_AUTO_SPEED = 1012 << 16 | 2;
    public static final int SPEED_VIRTUAL_ACCELERATOR_DEPTH = 1012 << 16 | 3;

    // Statistic (device type 1013)
    public static final int STATISTIC_BATTERY_HEALTHY_INDEX = 1013 << 16 | 1;
    public static final int STATISTIC_ELEC_DRIVING_RANGE = 1013 << 16 | 2;
    public static final int STATISTIC_ELEC_PERCENTAGE = 1013 << 16 | 3;
    public static final int STATISTIC_FUEL_DRIVING_RANGE = 1013 << 16 | 4;
    public static final int STATISTIC_FUEL_PERCENTAGE = 1013 << 16 | 5;
    public static final int STATISTIC_HIGHEST_BATTERY_TEMP = 1013 << 16 | 6;
    public static final int STATISTIC_HIGHEST_BATTERY_VOLTAGE = 1013 << 16 | 7;
    public static final int STATISTIC_LOWEST_BATTERY_TEMP = 1013 << 16 | 8;
    public static final int STATISTIC_LOWEST_BATTERY_VOLTAGE = 1013 << 16 | 9;
    public static final int STATISTIC_MAX_CHARGE_CURRENT_ALLOW = 1013 << 16 | 10;
    public static final int STATISTIC_MILEAGE_EV = 1013 << 16 | 11;
    public static final int STATISTIC_MILEAGE_HEV = 1013 << 16 | 12;
    public static final int STATISTIC_REMAINING_BATTERY_POWER = 1013 << 16 | 13;
    public static final int STATISTIC_SOC_BATTERY_PERCENTAGE = 1013 << 16 | 14;
    public static final int STATISTIC_TOTAL_ELEC_CONSUMPTION = 1013 << 16 | 15;
    public static final int STATISTIC_TOTAL_FUEL_CONSUMPTION = 1013 << 16 | 16;
    public static final int STATISTIC_TOTAL_MILEAGE = 1013 << 16 | 17;
    public static final int STATISTIC_TOTAL_MILEAGE_METERS = 1013 << 16 | 18;
    public static final int STATISTIC_WATER_TEMPERATURE = 1013 << 16 | 19;

    // Tyre (device type 1014)
    public static final int TYRE_PRESSURE_VALUE_LEFT_FRONT = 1014 << 16 | 1;
    public static final int TYRE_PRESSURE_VALUE_LEFT_REAR = 1014 << 16 | 2;
    public static final int TYRE_PRESSURE_VALUE_RIGHT_FRONT = 1014 << 16 | 3;
    public static final int TYRE_PRESSURE_VALUE_RIGHT_REAR = 1014 << 16 | 4;
    public static final int TYRE_SIGNAL_LF_PRESSURE_WARNING_STATUS = 1014 << 16 | 5;
    public static final int TYRE_SIGNAL_LR_PRESSURE_WARNING_STATUS = 1014 << 16 | 6;
    public static final int TYRE_SIGNAL_RF_PRESSURE_WARNING_STATUS = 1014 << 16 | 7;
    public static final int TYRE_SIGNAL_RR_PRESSURE_WARNING_STATUS = 1014 << 16 | 8;

    // Setting (device type 1023)
    public static final int SET_BRIGHTNESS_GEAR_FEEDBACK = 1023 << 16 | 1;
    public static final int SET_BRIGHTNESS_GEAR_SET = 1023 << 16 | 2;
    public static final int SET_CMD_HEADLAMP_HEIGHT_LEVEL_SET = 1023 << 16 | 3;
    public static final int SET_CMD_LEFT_HEAD_LIGHT_LEVEL = 1023 << 16 | 4;
    public static final int SET_CMD_RIGHT_HEAD_LIGHT_LEVEL = 1023 << 16 | 5;
    public static final int SET_DR_SOC_TARGET = 1023 << 16 | 6;
    public static final int SET_ENGINE_OIL_LEVEL = 1023 << 16 | 7;
    public static final int SET_HEIGHT_GEAR_FEEDBACK = 1023 << 16 | 8;
    public static final int SET_HEIGHT_GEAR_SET = 1023 << 16 | 9;
    public static final int SET_HUD_SWITCH_SET = 1023 << 16 | 10;
    public static final int SET_HUD_SWITCH_STATUS_FEEDBACK = 1023 << 16 | 11;
    public static final int SET_NAVI_SCREEN_STATUS_SET = 1023 << 16 | 12;
    public static final int SET_OIL_LIFE = 1023 << 16 | 13;
    public static final int SET_PAD_ROTATION_SET = 1023 << 16 | 14;
}
