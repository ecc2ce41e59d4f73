/*
 * Chart marker that shows the highlighted temperature above the touched point. Its offsets center
 * it horizontally and lift it by its full height. refreshContent styles and fills it only for the
 * first data set and hides it for the second.
 */
package net.mitalix.babykon;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class TemperatureMarkerView extends MarkerView {
    /**
     * Field initializers run after MarkerView's constructor has inflated the layout, so both views
     * can be found here.
     */
    private View container = findViewById(R.id.content);
    private TextView valueText = (TextView) findViewById(R.id.value);

    public TemperatureMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        //只关心仪表一的移动
        int dataSetIndex = highlight.getDataSetIndex();
        // The style is reapplied on every refresh because an index-1 highlight hides the views and
        // a later index-0 one must show them again.
        if (dataSetIndex == 0) {
            container.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.VISIBLE);
            valueText.setTypeface(App.lcdTypeface);
            valueText.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
            container.setBackgroundResource(R.drawable.heatmarker_bg);
            // Shows the raw value followed by the unit name, e.g. a value of 37.5 shows as "37.5"
            // then App.tempUnitName.
            valueText.setText(e.getVal() + App.tempUnitName);
        } else if (dataSetIndex == 1) {
            container.setVisibility(View.INVISIBLE);
            valueText.setVisibility(View.INVISIBLE);
        }
    }
}
