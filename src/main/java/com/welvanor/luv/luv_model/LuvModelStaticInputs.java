/*
 * Immutable holder of a name, a value, and input and output JSON arrays, all set once in the
 * constructor.
 */
package com.welvanor.luv.luv_model;

import org.json.JSONArray;

public class LuvModelStaticInputs {
    private String name;
    private String value;
    private JSONArray inputs;
    private JSONArray outputs;

    public LuvModelStaticInputs(String name, String value, JSONArray inputs, JSONArray outputs) {
        this.name = name;
        this.value = value;
        this.inputs = inputs;
        this.outputs = outputs;
    }

    public JSONArray getOutputs() {
        return outputs;
    }

    public JSONArray getInputs() {
        return inputs;
    }

    public String getValue() {
        return value;
    }

    /**
     * Aliases: getPath returns value, and getPrefix and getPostfix return inputs and outputs.
     */
    public String getPath() {
        return value;
    }

    public JSONArray getPrefix() {
        return inputs;
    }

    public JSONArray getPostfix() {
        return outputs;
    }
}
