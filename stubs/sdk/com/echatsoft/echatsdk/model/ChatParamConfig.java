// Stand-in for the EChat customer-service SDK: only the members this app calls. There is no chat service here.
package com.echatsoft.echatsdk.model;

/** What the chat screen is opened with. */
public class ChatParamConfig {
    private String echatTag;
    private String metaData;

    public String getEchatTag() {
        return echatTag;
    }

    public void setEchatTag(String echatTag) {
        this.echatTag = echatTag;
    }

    public String getMetaData() {
        return metaData;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }
}
