/*
 * Starts a Spring context wired to a Derby-backed Hibernate entity manager factory with a
 * generated Spring Data repository, saves three rows and checks that
 * SpringDataJpaTestUtil.purgeAll leaves the repository empty. The data source feeds the entity
 * manager factory, which feeds the transaction manager. The context is closed when the test ends.
 */
package com.norberio.test.database.jpa;

import static org.junit.Assert.assertEquals;

import com.norberio.test.database.jdbc.derby.EmbeddedXADataSourceWithExtraProperties;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.EntityManagerFactory;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

public class SpringDataJpaTestUtilTest {

    /**
     * Only a generated id, so each new Item() is stored as a distinct row.
     */
    @Entity(name = "Item")
    public static class Item {
        @Id
        @GeneratedValue
        Long id;
    }

    public interface ItemRepository extends JpaRepository<Item, Long> {
    }

    @Configuration
    @EnableJpaRepositories(considerNestedRepositories = true)
    static class JpaConfig {
        @Bean
        DataSource dataSource() {
            EmbeddedXADataSourceWithExtraProperties dataSource = new EmbeddedXADataSourceWithExtraProperties();
            dataSource.setDatabaseName("target/derby/jpa");
            return dataSource;
        }

        @Bean
        LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
            HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
            // Generating DDL lets Hibernate create the Item table, since nothing else defines a
            // schema.
            vendorAdapter.setGenerateDdl(true);
            LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
            factory.setDataSource(dataSource);
            factory.setJpaVendorAdapter(vendorAdapter);
            // getClass().getPackageName() is this test's package, where Item is declared, so the
            // scan finds it as an entity.
            factory.setPackagesToScan(getClass().getPackageName());
            return factory;
        }

        @Bean
        JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
            return new JpaTransactionManager(entityManagerFactory);
        }
    }

    @Test
    public void purgeAllEmptiesRepositories() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(JpaConfig.class)) {
            ItemRepository repository = context.getBean(ItemRepository.class);
            repository.saveAll(List.of(new Item(), new Item(), new Item()));

            SpringDataJpaTestUtil.purgeAll(repository);

            // Zero is expected whatever rows the database held before, since purgeAll is expected
            // to remove them all.
            assertEquals(0, repository.count());
        }
    }
}
