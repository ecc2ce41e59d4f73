// Stand-in for MPAndroidChart 2.2.x Legend: form and place of the data set labels.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { CIRCLE }

    public enum LegendPosition { BELOW_CHART_LEFT }

    /**
     * Library defaults to SQUARE; LineChart ignores form, position.
     */
    private LegendForm form = LegendForm.CIRCLE;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public void setForm(LegendForm form) { this.form = form; }
    public void setPosition(LegendPosition pos) { position = pos; }
}
