/*
 * Pairs an event enum with its payload as one queue entry; AdScriptCollector.push creates one per
 * call and appends it to its queue.
 */
package com.ralsaro.adscriptapiclient;

public final class AdScriptEventData {

    private AdScriptEventEnum eventName;
    private AdScriptDataObject data;

    public AdScriptEventData(AdScriptEventEnum eventName, AdScriptDataObject data){
        this.eventName = eventName;
        this.data = data;
    }

    public AdScriptEventEnum getEventName() {
        return this.eventName;
    }
    public AdScriptDataObject getData(){
        return this.data;
    }

    public void setEventName(AdScriptEventEnum eventName) {
        this.eventName = eventName;
    }

    public void setData(AdScriptDataObject data) {
        this.data = data;
    }


}
