/*
 * Wraps a zero-argument call to ConfettiController.addConfetti on the controller passed in,
 * returning the Unit instance, while the name, owner and signature describe that method for
 * reflection.
 */
package unnamed;

final class AddConfettiAction extends CallableReferenceBase implements NoArgFunction {
    @Override
    public Object invoke() {
        this.addConfetti2();
        return KotlinUnit.INSTANCE;
    }

    public final void addConfetti2() {
        // The receiver held by the base class is the controller given to the constructor, cast
        // back to its type here.
        ConfettiController.addConfetti((ConfettiController) receiver);
    }

    AddConfettiAction(final ConfettiController confetti) {
        super(0, confetti);
    }

    @Override
    public final String getName() {
        return "addConfetti";
    }

    @Override
    public final DeclarationOwner getOwner() {
        return ReflectionFactory.ownerOf(ConfettiController.class);
    }

    @Override
    public final String getSignature() {
        return "addConfetti()V";
    }
}
