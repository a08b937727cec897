/*
 * Injects the router fields of an XPageTransferActivity: it fetches the router's
 * SerializationService and copies the "pageName" intent extra into the activity's pageName field,
 * which is null when the extra is absent.
 */
package com.zenretro.fans.core;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xrouter.facade.template.ISyringe;
import com.xuexiang.xrouter.launcher.XRouter;

public class XPageTransferActivity$$XRouter$$AutoWired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = XRouter.O000O0O00OO0OO0OO0O().O000O0O00OO0OOOO0O0(SerializationService.class);
    XPageTransferActivity substitute = (XPageTransferActivity)target;
    substitute.pageName = substitute.getIntent().getStringExtra("pageName");
  }
}
