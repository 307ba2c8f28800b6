package unnamed;

/**
 * Fades the result title in; BaseResultFragment hides it when it sets up its views and posts this
 * once, shortly after the first resume.
 */
class DelayedTitleTask implements Runnable {
    final BaseResultFragment fragment;

    DelayedTitleTask(BaseResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.titleText.animate().alpha(1.0f).setDuration(300L);
    }
}
