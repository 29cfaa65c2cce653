// Stand-in for androidx.transition's translation listener: a canceled move saves where the view
// stood (tag R.id.itemView) so the next animation starts there; any end restores the translation.
package androidx.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import co.bradevo.CryptoC.R;

public class TransitionPositionListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    private final View movingView;
    private final View viewInHierarchy;
    private final float terminalX;
    private final float terminalY;

    public TransitionPositionListener(View movingView, View viewInHierarchy, float terminalX, float terminalY) {
        this.movingView = movingView;
        this.viewInHierarchy = viewInHierarchy;
        this.terminalX = terminalX;
        this.terminalY = terminalY;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        viewInHierarchy.setTag(R.id.itemView, new int[] {
            Math.round(movingView.getLeft() + movingView.getTranslationX()),
            Math.round(movingView.getTop() + movingView.getTranslationY())});
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        movingView.setTranslationX(terminalX);
        movingView.setTranslationY(terminalY);
    }
}
