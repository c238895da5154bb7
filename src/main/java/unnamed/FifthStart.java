package unnamed;

public class FifthStart extends ComponentBase
{
}
