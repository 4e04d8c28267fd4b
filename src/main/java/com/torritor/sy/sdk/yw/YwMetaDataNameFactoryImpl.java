package com.torritor.sy.sdk.yw;

import com.torritor.sy.sdk.core.config.meta.MetaDataNameFactory;

/**
 * The yw game's meta-data name factory, handed to the sy host through YwSySdkFactory.metaDataName().
 */
public class YwMetaDataNameFactoryImpl implements MetaDataNameFactory {
}
