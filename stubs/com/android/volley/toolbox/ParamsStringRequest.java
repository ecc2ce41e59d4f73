// App-side StringRequest with settable POST params (not part of Volley).
package com.android.volley.toolbox;

import com.android.volley.Response;

import java.util.Map;

public class ParamsStringRequest extends StringRequest {
    private Map<String, String> params;

    public ParamsStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
