package unnamed;

/** API 35 draws edge to edge by itself; the API 30 set-up still styles the bars. */
public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
