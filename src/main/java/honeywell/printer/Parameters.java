package honeywell.printer;

/**
 * The base of a print language's job parameters, such as {@link ParametersPCL}.
 */
public abstract class Parameters {
}
