package app.ui;

import android.widget.Toast;

import com.garlevel.edgelighting.AmbientActivity;

import app.core.dispatch.TaggedHandler;

public final class AmbientAuthCallback extends i6.f_2 {
    public final kc.g_2 callback;
    public final TaggedHandler host;

    public AmbientAuthCallback(TaggedHandler taggedHandler, kc.g_2 callback) {
        this.host = taggedHandler;
        this.callback = callback;
    }

    @Override
    public final void o(int i, CharSequence errString) {
        lb.h.e(errString, "errString");
        TaggedHandler taggedHandler = this.host;
        taggedHandler.secondary = null;
        if (i == 10 || i == 5) {
            return;
        }
        Toast.makeText((AmbientActivity) taggedHandler.primary, errString, 0).show();
    }

    @Override
    public final void p(p.t_2 result) {
        lb.h.e(result, "result");
        this.host.secondary = null;
        this.callback.a();
    }
}
