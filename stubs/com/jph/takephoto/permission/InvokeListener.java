// Stand-in for TakePhoto (not served by Maven Central): asked before a TakePhoto call that needs
// permissions; answers whether the call may go ahead now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
