// Stand-in for the EChat customer-service SDK: only the members this app calls. There is no chat service here.
package com.echatsoft.echatsdk.utils.imageloader;

/** The image loader the chat screen would use. */
public class EChatGlideImageLoader {
}
