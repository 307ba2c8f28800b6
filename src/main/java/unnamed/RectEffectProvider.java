/*
 * Supplies a fixed batch of 25 effects for a rectangle. EffectFactory builds each one separately
 * from the same effect source and context, and destroy recycles that shared source.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;

import com.obrobex.funnyad.effects.Effect;
import com.obrobex.funnyad.effects.EffectFactory;
import com.obrobex.funnyad.effects.EffectProvider;
import com.obrobex.funnyad.effects.EffectSource;

public class RectEffectProvider implements EffectProvider {

	private EffectSource effect;
	private Context context;

	public RectEffectProvider(Context context, EffectSource effect) {
		this.effect = effect;
		this.context = context;
	}

	@Override
	public Effect[] createEffects(Rect rect) {
		// The count stays at 25 whatever the rectangle's size; every slot is filled before the
		// array is returned.
		Effect[] effects = new Effect[25];
		int i = 0;
		while (i < effects.length) {
			effects[i] = EffectFactory.createEffect(effect, rect, context);
			i++;
		}
		return effects;
	}

	@Override
	public void destroy() {
		effect.recycle();
	}
}
