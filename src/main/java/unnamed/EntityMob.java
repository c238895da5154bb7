/*
 * Three constants with no data; UNDEFINED covers every creature outside the two special groups.
 */
package unnamed;

/**
 * The kind of creature a living entity is; damage enchantments and healing effects treat the
 * undead and arthropods apart from the rest.
 */
public enum EntityMob {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD;
}
