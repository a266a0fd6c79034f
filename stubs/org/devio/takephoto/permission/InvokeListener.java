// Stand-in for TakePhoto 4.x InvokeListener: asked before a TakePhoto call that needs permissions; WAIT holds the call back.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
