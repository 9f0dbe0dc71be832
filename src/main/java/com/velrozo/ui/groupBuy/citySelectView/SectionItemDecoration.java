package com.velrozo.ui.groupBuy.citySelectView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Section headers of the city list: a bar with the pinyin letter above the first city of each
 * letter, and the current section's bar kept at the top while scrolling.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Indexed by adapter position, so it must hold the same items in the same order as the
     * adapter.
     */
    private final List<MtCityBean> cities;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sectionHeight;
    private final int padding;

    public SectionItemDecoration(Context context, List<MtCityBean> cities) {
        this.cities = cities;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 3 the bar is 84px tall and the text inset is 48px.
        sectionHeight = (int) (28 * density);
        padding = (int) (16 * density);
        background.setColor(Color.parseColor("#F5F5F5"));
        text.setColor(Color.parseColor("#999999"));
        // scaledDensity makes the text follow the user's font size setting.
        text.setTextSize(13 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private String sectionOf(int position) {
        // Positions out of range, including NO_POSITION, give null, which every caller treats as
        // no section.
        return position >= 0 && position < cities.size() ? cities.get(position).getPinyin() : null;
    }

    private boolean startsSection(int position) {
        return position == 0 || !TextUtils.equals(sectionOf(position), sectionOf(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && sectionOf(position) != null && startsSection(position)) {
            // Leaves room above a section's first city for the bar that onDraw paints there.
            outRect.set(0, sectionHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && sectionOf(position) != null && startsSection(position)) {
                drawSection(c, parent, child.getTop() - sectionHeight, sectionOf(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String section = sectionOf(position);
        if (section == null) {
            return;
        }
        // The next section's bar pushes the current one up.
        int top = 0;
        // With an 84px bar, a first visible row that ends its section with its bottom at 30 moves
        // the bar to top -54.
        if (!TextUtils.equals(section, sectionOf(position + 1)) && first.getBottom() < sectionHeight) {
            top = first.getBottom() - sectionHeight;
        }
        drawSection(c, parent, top, section);
    }

    private void drawSection(Canvas c, RecyclerView parent, int top, String section) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + sectionHeight, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent centres the text
        // vertically in the bar.
        c.drawText(section, parent.getPaddingLeft() + padding, top + sectionHeight / 2f - (metrics.ascent + metrics.descent) / 2, text);
    }
}
