// Stand-in for the animated gradient library: the game only creates one, so it holds nothing.
package mkm.Gradients;

public class GradientAnimated {
}
