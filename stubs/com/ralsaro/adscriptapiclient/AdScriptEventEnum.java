// Stand-in for the AdScript measurement SDK: the events the collector names in getEventName.
package com.ralsaro.adscriptapiclient;

public enum AdScriptEventEnum {
    START, PROGRESS1, FIRSTQUARTILE, MIDPOINT, THIRDQUARTILE, COMPLETE, VIEWSTART, VIEWEND
}
